/*
 * Passes only when OsUtils.isRedHat5() and OsUtils.isArchPpc() are both true; because ||
 * short-circuits, the architecture is queried only after the Red Hat 5 test succeeds, and either
 * failure produces an ERROR status.
 */
package com.ibm.imcc.check.os;

import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.imcc.check.os.utils.OsUtils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class IsRHEL50AS_IBM_Power implements ISelectionExpression
{
	public IStatus evaluate(EvaluationContext context)
	{
		IStatus return_value = Status.OK_STATUS;
		
		// The failure text is IsRHEL50AS_IBM_Power_Error.
		if (!OsUtils.isRedHat5() || !OsUtils.isArchPpc())
			return_value = new Status( IStatus.ERROR, "com.ibm.rational.check.os.messages", -1,
					Messages.IsRHEL50AS_IBM_Power_Error, null);
		
		return return_value;
	}
}

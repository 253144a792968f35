/*
 * Passes with Status.OK_STATUS only when OsUtils.IsRHEL40() is true; otherwise it returns an ERROR
 * status carrying Messages.IsRHEL40_Error as its message.
 */
package com.ibm.imcc.check.os;

import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.imcc.check.os.utils.OsUtils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class IsRHEL40 implements ISelectionExpression{
	public IStatus evaluate(EvaluationContext context) {
		IStatus return_value = Status.OK_STATUS;

		if (!OsUtils.IsRHEL40()) 
			return_value = new Status( IStatus.ERROR, "com.ibm.rational.check.os.messages", -1,
				    Messages.IsRHEL40_Error, null);

		return return_value;
	}
}

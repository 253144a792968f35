/*
 * Selection check that returns Status.OK_STATUS when OsUtils.is64BitOs() is true, and otherwise an
 * ERROR status with a null message; the context argument is never read.
 */
package com.ibm.imcc.check.os;

import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.imcc.check.os.utils.OsUtils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class Is64BitOs implements ISelectionExpression {
	public IStatus evaluate(EvaluationContext context)
	{
		IStatus return_value = Status.OK_STATUS;
		
		if (!OsUtils.is64BitOs())
			return_value = new Status( IStatus.ERROR, "com.ibm.rational.check.os.messages", -1,
				    null, null);			
		
		return return_value;
	}
}

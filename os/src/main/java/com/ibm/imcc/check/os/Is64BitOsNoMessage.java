/*
 * Runs the same test as Is64BitOs: OK when OsUtils.is64BitOs() holds, else an ERROR status whose
 * message is null, so the failure carries no display text.
 */
package com.ibm.imcc.check.os;

import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.imcc.check.os.utils.OsUtils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class Is64BitOsNoMessage implements ISelectionExpression {
	public IStatus evaluate(ISelectionExpression.EvaluationContext context) 
	{
		IStatus return_value = Status.OK_STATUS;
		
		if (!OsUtils.is64BitOs())
			return_value = new Status( IStatus.ERROR, "com.ibm.rational.check.os.messages", -1,
				    null, null);			
		
		return return_value;
	}
}

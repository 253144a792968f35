/*
 * Passes with Status.OK_STATUS only when OsUtils.isAIX_5() is true; otherwise it returns an ERROR
 * status whose message is Messages.IsAIX_5_Error, and the context is ignored.
 */
package com.ibm.imcc.check.os;

import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.imcc.check.os.utils.OsUtils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class IsAIX_5 implements ISelectionExpression 
{
	public IStatus evaluate(EvaluationContext context)
	{
		IStatus return_value = Status.OK_STATUS;
		
		if (!OsUtils.isAIX_5())
			return_value = new Status( IStatus.ERROR, "com.ibm.rational.check.os.messages", -1,
				    Messages.IsAIX_5_Error, null);
		
		return return_value;
	}
}

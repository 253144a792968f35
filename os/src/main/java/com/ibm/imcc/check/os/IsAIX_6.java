/*
 * Passes with Status.OK_STATUS only when OsUtils.isAIX_6() is true; otherwise it returns an ERROR
 * status carrying Messages.IsAIX_6_Error as its message.
 */
package com.ibm.imcc.check.os;

import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.imcc.check.os.utils.OsUtils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class IsAIX_6 implements ISelectionExpression {
	public IStatus evaluate(EvaluationContext context) 
	{
		IStatus return_value = Status.OK_STATUS;
		
		if (!OsUtils.isAIX_6())
			return_value = new Status( IStatus.ERROR, "com.ibm.rational.check.os.messages", -1,
				    Messages.IsAIX_6_Error, null);

		return return_value;
	}
}

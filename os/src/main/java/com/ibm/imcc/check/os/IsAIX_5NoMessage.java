/*
 * Applies the same OsUtils.isAIX_5() test as IsAIX_5, but the ERROR status returned on failure has
 * a null message instead of Messages.IsAIX_5_Error.
 */
package com.ibm.imcc.check.os;

import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.imcc.check.os.utils.OsUtils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class IsAIX_5NoMessage implements ISelectionExpression {
	public IStatus evaluate(EvaluationContext context) 
	{
		IStatus return_value = Status.OK_STATUS;
		
		if (!OsUtils.isAIX_5())
			return_value = new Status( IStatus.ERROR, "com.ibm.rational.check.os.messages", -1,
				    null, null);
		
		return return_value;
	}
}

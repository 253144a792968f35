/*
 * Passes only when OsUtils.isAIX_53() is true; on failure it reuses Messages.IsAIX_5_Error, so the
 * reported text matches the IsAIX_5 check's failure.
 */
package com.ibm.imcc.check.os;

import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.imcc.check.os.utils.OsUtils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class IsAIX_53 implements ISelectionExpression 
{
	public IStatus evaluate(EvaluationContext context)
	{
		IStatus return_value = Status.OK_STATUS;
		
		if (!OsUtils.isAIX_53())
			return_value = new Status( IStatus.ERROR, "com.ibm.rational.check.os.messages", -1,
				    Messages.IsAIX_5_Error, null);		
		
		return return_value;
	}
}

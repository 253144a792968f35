/*
 * Returns OK when OsUtils.isUbuntu8x is true, and otherwise returns an error status carrying
 * Messages.IsUbuntu8x_Error.
 */
package com.ibm.imcc.check.os;

import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.imcc.check.os.utils.OsUtils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * ISeletionExpression for Ubuntu OS 8.x
 * 
 */
public class IsUbuntu8x implements ISelectionExpression {
	
	/* (non-Javadoc)
	 * @see com.ibm.cic.common.core.model.ISelectionExpression#evaluate(com.ibm.cic.common.core.model.ISelectionExpression.EvaluationContext)
	 */
	public IStatus evaluate(EvaluationContext evaluationContext) {

		IStatus result = Status.OK_STATUS;

		if (!OsUtils.isUbuntu8x()) {
			// Built only when the check fails, with ERROR severity, the fixed plugin id, code -1
			// and no exception.
			result = new Status(IStatus.ERROR, "com.ibm.rational.check.os.messages", -1, 
					           Messages.IsUbuntu8x_Error, null);
		}
		
		return result;
	}

}

/*
 * Returns the shared OK status when OsUtils.isUbuntu is true, and otherwise returns a new error
 * status holding Messages.IsUbuntu_Error.
 */
package com.ibm.imcc.check.os;

import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.imcc.check.os.utils.OsUtils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * ISeletionExpression for Ubuntu OS  (all version)
 * 
 */
public class IsUbuntu implements ISelectionExpression {
	
	/* (non-Javadoc)
	 * @see com.ibm.cic.common.core.model.ISelectionExpression#evaluate(com.ibm.cic.common.core.model.ISelectionExpression.EvaluationContext)
	 */
	public IStatus evaluate(EvaluationContext evaluationContext) {

		IStatus result = Status.OK_STATUS;

		if (!OsUtils.isUbuntu()) {
			// ERROR severity marks the mismatch, and the message comes from Messages alongside the
			// fixed plugin id and code -1.
			result = new Status(IStatus.ERROR, "com.ibm.rational.check.os.messages", -1, 
					           Messages.IsUbuntu_Error, null);
		}
		
		return result;
	}
}

/*
 * Returns OK when OsUtils.isUbuntu8044 is true, and otherwise returns an error status carrying
 * Messages.IsUbuntu8044_Error.
 */
package com.ibm.imcc.check.os;

import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.imcc.check.os.utils.OsUtils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * ISeletionExpression for Ubuntu OS 8044
 * 
 */
public class IsUbuntu8044 implements ISelectionExpression {
	
	/* (non-Javadoc)
	 * @see com.ibm.cic.common.core.model.ISelectionExpression#evaluate(com.ibm.cic.common.core.model.ISelectionExpression.EvaluationContext)
	 */
	public IStatus evaluate(EvaluationContext evaluationContext) {

		IStatus result = Status.OK_STATUS;

		if (!OsUtils.isUbuntu8044()) {
			// The status is built only on a mismatch, with ERROR severity, the plugin id, code -1
			// and no exception.
			result = new Status(IStatus.ERROR, "com.ibm.rational.check.os.messages", -1, 
					           Messages.IsUbuntu8044_Error, null);
		}
		
		return result;
	}

}

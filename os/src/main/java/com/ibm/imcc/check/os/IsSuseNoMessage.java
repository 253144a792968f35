/*
 * Returns the shared OK status when OsUtils.isSuse is true, and otherwise returns an error status
 * built with a null message.
 */
package com.ibm.imcc.check.os;

import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.imcc.check.os.utils.OsUtils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * ISelectionExpression for SuSE (All versions)
 * 
 * Use when no message wanted.
 * 
 */
public class IsSuseNoMessage implements ISelectionExpression {

	/* (non-Javadoc)
	 * @see com.ibm.cic.common.core.model.ISelectionExpression#evaluate(com.ibm.cic.common.core.model.ISelectionExpression.EvaluationContext)
	 */
	public IStatus evaluate(EvaluationContext evaluationContext) {

		IStatus result = Status.OK_STATUS;

		if (!OsUtils.isSuse()) {
			// With no message text, the ERROR severity is the only signal of a mismatch; the
			// plugin id and code -1 are fixed.
			result = new Status(IStatus.ERROR, "com.ibm.rational.check.os.messages", -1, 
					           null, null);
		}

		return result;
	}

	
}

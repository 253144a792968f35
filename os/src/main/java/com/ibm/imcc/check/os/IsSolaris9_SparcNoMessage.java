/*
 * Returns OK when OsUtils.isSolaris9_Sparc is true, and otherwise returns an error status built
 * with a null message, so the failure carries no text.
 */
package com.ibm.imcc.check.os;

import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.imcc.check.os.utils.OsUtils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * ISelectionExpression for Solaris 9 (for Sparc)
 * 
 * Use when no message wanted.
 * 
 */
public class IsSolaris9_SparcNoMessage implements ISelectionExpression {

	/* (non-Javadoc)
	 * @see com.ibm.cic.common.core.model.ISelectionExpression#evaluate(com.ibm.cic.common.core.model.ISelectionExpression.EvaluationContext)
	 */
	public IStatus evaluate(EvaluationContext evaluationContext) {

		IStatus result = Status.OK_STATUS;

		if (!OsUtils.isSolaris9_Sparc()) {
			// The null message is all that separates this from IsSolaris9_Sparc; the severity,
			// plugin id and code -1 are the same.
			result = new Status(IStatus.ERROR, "com.ibm.rational.check.os.messages", -1, 
					           null, null);
		}

		return result;
	}

	
}

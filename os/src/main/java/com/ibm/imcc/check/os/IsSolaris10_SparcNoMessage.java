/*
 * Returns OK when OsUtils.isSolaris10_Sparc is true, and otherwise returns an error status whose
 * message argument is null, so no text goes with the mismatch.
 */
package com.ibm.imcc.check.os;

import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.imcc.check.os.utils.OsUtils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * ISelectionExpression for Solaris 10 (for Sparc)
 * 
 * Use when no message wanted.
 * 
 */
public class IsSolaris10_SparcNoMessage implements ISelectionExpression {

	/* (non-Javadoc)
	 * @see com.ibm.cic.common.core.model.ISelectionExpression#evaluate(com.ibm.cic.common.core.model.ISelectionExpression.EvaluationContext)
	 */
	public IStatus evaluate(EvaluationContext evaluationContext) {

		IStatus result = Status.OK_STATUS;

		if (!OsUtils.isSolaris10_Sparc()) {
			// Passing null as the message is the only difference from IsSolaris10_Sparc; the
			// severity, plugin id and code -1 match.
			result = new Status(IStatus.ERROR, "com.ibm.rational.check.os.messages", -1, 
					           null, null);
		}

		return result;
	}

	
}

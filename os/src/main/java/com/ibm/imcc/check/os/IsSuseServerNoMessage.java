/*
 * Returns OK when OsUtils.isSuseServer is true, and otherwise returns an error status whose
 * message argument is null.
 */
package com.ibm.imcc.check.os;

import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.imcc.check.os.utils.OsUtils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * ISelectionExpression for SuSE Server (All versions)
 * 
 * Use when no message wanted.
 * 
 */
public class IsSuseServerNoMessage implements ISelectionExpression {

	/* (non-Javadoc)
	 * @see com.ibm.cic.common.core.model.ISelectionExpression#evaluate(com.ibm.cic.common.core.model.ISelectionExpression.EvaluationContext)
	 */
	public IStatus evaluate(EvaluationContext evaluationContext) {

		// Starting from OK means a passing check needs no extra assignment.
		IStatus result = Status.OK_STATUS;

		if (!OsUtils.isSuseServer()) {
			// Severity ERROR with no text, plus the plugin id and code -1, is what every NoMessage
			// expression here returns on failure.
			result = new Status(IStatus.ERROR, "com.ibm.rational.check.os.messages", -1, 
					           null, null);
		}

		return result;
	}

	
}

/*
 * Returns the shared OK status when OsUtils.IsSLES90 reports true, and otherwise returns a new
 * error status carrying Messages.IsSLES90_Error.
 */
package com.ibm.imcc.check.os;

import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.imcc.check.os.utils.OsUtils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 *
 * ISelectionExpression for SuSE Linux Enterprise Server 9.0
 * 
 */
public class IsSLES90 implements ISelectionExpression {

	/* (non-Javadoc)
	 * @see com.ibm.cic.common.core.model.ISelectionExpression#evaluate(com.ibm.cic.common.core.model.ISelectionExpression.EvaluationContext)
	 */
	public IStatus evaluate(EvaluationContext evaluationContext) {

		// The result starts as OK, so a matching system gets this status back unchanged.
		IStatus result = Status.OK_STATUS;

		if (!OsUtils.IsSLES90()) {
			// ERROR severity separates a failed match from the OK result, while the plugin id,
			// code -1 and null exception stay fixed.
			result = new Status(IStatus.ERROR, "com.ibm.rational.check.os.messages", -1, 
					           Messages.IsSLES90_Error, null);
		}

		return result;
	}

	
}

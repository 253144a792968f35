/*
 * Returns OK only when OsUtils.IsSLES90 and OsUtils.isArchPpc both return true; any other
 * combination yields an error status with the Power-specific message.
 */
package com.ibm.imcc.check.os;

import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.imcc.check.os.utils.OsUtils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * ISelectionExpression for SuSE Linux Enterprise Server 9.0 (for Power)
 * 
 */
public class IsSLES90ES_Power implements ISelectionExpression {

	/* (non-Javadoc)
	 * @see com.ibm.cic.common.core.model.ISelectionExpression#evaluate(com.ibm.cic.common.core.model.ISelectionExpression.EvaluationContext)
	 */
	public IStatus evaluate(EvaluationContext evaluationContext) {

		IStatus result = Status.OK_STATUS;

		// Both checks must hold. For example, IsSLES90 true with isArchPpc false makes the inner
		// test false, the negation true, and the error is built.
		if (!(OsUtils.IsSLES90() && OsUtils.isArchPpc())) {
			result = new Status(IStatus.ERROR, "com.ibm.rational.check.os.messages", -1, 
					           Messages.IsSLES90ES_Power_Error, null);
		}

		return result;
	}

	
}

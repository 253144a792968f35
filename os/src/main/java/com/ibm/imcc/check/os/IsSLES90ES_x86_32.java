/*
 * Returns OK only when OsUtils.IsSLES90_x86 is true and OsUtils.is64BitOs is false; every other
 * combination returns an error status with the x86_32 message.
 */
package com.ibm.imcc.check.os;

import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.imcc.check.os.utils.OsUtils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * ISelectionExpression for SuSE Linux Enterprise Server 9.0 (for x86_32)
 * 
 */
public class IsSLES90ES_x86_32 implements ISelectionExpression {

	/* (non-Javadoc)
	 * @see com.ibm.cic.common.core.model.ISelectionExpression#evaluate(com.ibm.cic.common.core.model.ISelectionExpression.EvaluationContext)
	 */
	public IStatus evaluate(EvaluationContext evaluationContext) {

		IStatus result = Status.OK_STATUS;

		// Worked case: IsSLES90_x86 true with is64BitOs true makes the inner test false, so the
		// negation selects the error branch.
		if (!(OsUtils.IsSLES90_x86() && !OsUtils.is64BitOs())) {
			result = new Status(IStatus.ERROR, "com.ibm.rational.check.os.messages", -1, 
					           Messages.IsSLES90ES_x86_32_Error, null);
		}

		return result;
	}

	
}

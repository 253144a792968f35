/*
 * Returns OK only when OsUtils.isSolaris10_x86 and OsUtils.is64BitOs both return true; otherwise
 * it returns an error status with the x86_64 message.
 */
package com.ibm.imcc.check.os;

import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.imcc.check.os.utils.OsUtils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * ISelectionExpression for Solaris 10 (for x86_64)
 * 
 */
public class IsSolaris10_x86_64 implements ISelectionExpression {

	/* (non-Javadoc)
	 * @see com.ibm.cic.common.core.model.ISelectionExpression#evaluate(com.ibm.cic.common.core.model.ISelectionExpression.EvaluationContext)
	 */
	public IStatus evaluate(EvaluationContext evaluationContext) {

		IStatus result = Status.OK_STATUS;

		// Example: isSolaris10_x86 true but is64BitOs false gives false inside and true after the
		// negation, so the error is created.
		if (!(OsUtils.isSolaris10_x86() && OsUtils.is64BitOs())) {
			result = new Status(IStatus.ERROR, "com.ibm.rational.check.os.messages", -1, 
					           Messages.IsSolaris10_x86_64_Error, null);
		}

		return result;
	}

	
}

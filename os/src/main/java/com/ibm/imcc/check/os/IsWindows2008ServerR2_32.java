/*
 * Returns OK only when OsUtils.isWindows2008ServerR2 is true and OsUtils.is64BitOs is false, and
 * otherwise returns an error status with the 32-bit R2 message.
 */
package com.ibm.imcc.check.os;

import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.imcc.check.os.utils.OsUtils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * ISelectionExpression for Microsoft Windows 2008 Server R2 
 * for 32 bit OS
 */
public class IsWindows2008ServerR2_32 implements ISelectionExpression {

	/* (non-Javadoc)
	 * @see com.ibm.cic.common.core.model.ISelectionExpression#evaluate(com.ibm.cic.common.core.model.ISelectionExpression.EvaluationContext)
	 */
	public IStatus evaluate(EvaluationContext evaluationContext) {

		IStatus result = Status.OK_STATUS;

		// Example: isWindows2008ServerR2 true and is64BitOs true makes the inner test false; the
		// negation is true, so the error is built.
		if (!(OsUtils.isWindows2008ServerR2() && !OsUtils.is64BitOs())) {
			result = new Status(IStatus.ERROR, "com.ibm.rational.check.os.messages", -1, 
					           Messages.IsWindows2008ServerR2_32_Error, null);
		}

		return result;
	}

	
}

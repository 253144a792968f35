/*
 * Returns OK only when OsUtils.isWindows2000 is true and OsUtils.is64BitOs is false; any other
 * combination returns an error with the x86_32 message.
 */
package com.ibm.imcc.check.os;

import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.imcc.check.os.utils.OsUtils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * ISelectionExpression for Microsoft Windows 2000 for x86-32
 * 
 */
public class IsWindows2000_x86_32 implements ISelectionExpression {

	/* (non-Javadoc)
	 * @see com.ibm.cic.common.core.model.ISelectionExpression#evaluate(com.ibm.cic.common.core.model.ISelectionExpression.EvaluationContext)
	 */
	public IStatus evaluate(EvaluationContext evaluationContext) {

		IStatus result = Status.OK_STATUS;

		// Example: isWindows2000 true with is64BitOs true makes the inner test false, so the
		// negation picks the error branch.
		if (!(OsUtils.isWindows2000() && !OsUtils.is64BitOs())) {
			result = new Status(IStatus.ERROR, "com.ibm.rational.check.os.messages", -1, 
					           Messages.IsWindows2000_x86_32_Error, null);
		}

		return result;
	}

	
}

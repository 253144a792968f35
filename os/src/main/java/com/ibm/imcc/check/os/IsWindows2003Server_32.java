/*
 * Returns OK only when OsUtils.isWindows2003Server is true and OsUtils.is64BitOs is false, and
 * otherwise returns an error status with the 32-bit message.
 */
package com.ibm.imcc.check.os;

import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.imcc.check.os.utils.OsUtils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * ISelectionExpression for Microsoft Windows 2003 Server for 32 bit OS
 * 
 */
public class IsWindows2003Server_32 implements ISelectionExpression {

	/* (non-Javadoc)
	 * @see com.ibm.cic.common.core.model.ISelectionExpression#evaluate(com.ibm.cic.common.core.model.ISelectionExpression.EvaluationContext)
	 */
	public IStatus evaluate(EvaluationContext evaluationContext) {

		IStatus result = Status.OK_STATUS;

		// Worked case: isWindows2003Server true and is64BitOs true gives true && false, which is
		// false; the negation is true, so an error results.
		if (!(OsUtils.isWindows2003Server() && !OsUtils.is64BitOs())) {
			result = new Status(IStatus.ERROR, "com.ibm.rational.check.os.messages", -1, 
					           Messages.IsWindows2003Server_32_Error, null);
		}

		return result;
	}

	
}

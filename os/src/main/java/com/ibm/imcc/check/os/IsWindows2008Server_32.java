/*
 * Returns OK only when OsUtils.isWindows2008Server is true and OsUtils.is64BitOs is false, and
 * otherwise returns an error status carrying the 32-bit message.
 */
package com.ibm.imcc.check.os;

import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.imcc.check.os.utils.OsUtils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * ISelectionExpression for Microsoft Windows 2008 Server for 32 bit OS
 * 
 */
public class IsWindows2008Server_32 implements ISelectionExpression {

	/* (non-Javadoc)
	 * @see com.ibm.cic.common.core.model.ISelectionExpression#evaluate(com.ibm.cic.common.core.model.ISelectionExpression.EvaluationContext)
	 */
	public IStatus evaluate(EvaluationContext evaluationContext) {

		IStatus result = Status.OK_STATUS;

		// Example: isWindows2008Server true with is64BitOs true gives true && false, which is
		// false; after the negation, the error status is created.
		if (!(OsUtils.isWindows2008Server() && !OsUtils.is64BitOs())) {
			result = new Status(IStatus.ERROR, "com.ibm.rational.check.os.messages", -1, 
					           Messages.IsWindows2008Server_32_Error, null);
		}

		return result;
	}

	
}

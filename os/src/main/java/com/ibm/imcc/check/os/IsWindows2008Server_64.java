/*
 * Returns OK only when OsUtils.isWindows2008Server and OsUtils.is64BitOs both return true, and
 * otherwise returns an error status with the 64-bit message.
 */
package com.ibm.imcc.check.os;

import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.imcc.check.os.utils.OsUtils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * ISelectionExpression for Microsoft Windows 2008 Server for 64 bit OS
 * 
 */
public class IsWindows2008Server_64 implements ISelectionExpression {

	/* (non-Javadoc)
	 * @see com.ibm.cic.common.core.model.ISelectionExpression#evaluate(com.ibm.cic.common.core.model.ISelectionExpression.EvaluationContext)
	 */
	public IStatus evaluate(EvaluationContext evaluationContext) {

		IStatus result = Status.OK_STATUS;

		// Example: isWindows2008Server true but is64BitOs false makes the inner test false, so the
		// negation chooses the error.
		if (!(OsUtils.isWindows2008Server() && OsUtils.is64BitOs())) {
			result = new Status(IStatus.ERROR, "com.ibm.rational.check.os.messages", -1, 
					           Messages.IsWindows2008Server_64_Error, null);
		}

		return result;
	}

	
}

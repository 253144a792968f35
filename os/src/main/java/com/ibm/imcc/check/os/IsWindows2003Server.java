/*
 * Returns the shared OK status when OsUtils.isWindows2003Server is true, and otherwise returns a
 * new error status holding Messages.IsWindows2003Server_Error.
 */
package com.ibm.imcc.check.os;

import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.imcc.check.os.utils.OsUtils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * ISelectionExpression for Microsoft Windows 2003 Server
 * 
 */
public class IsWindows2003Server implements ISelectionExpression {

	/* (non-Javadoc)
	 * @see com.ibm.cic.common.core.model.ISelectionExpression#evaluate(com.ibm.cic.common.core.model.ISelectionExpression.EvaluationContext)
	 */
	public IStatus evaluate(EvaluationContext evaluationContext) {

		IStatus result = Status.OK_STATUS;

		if (!OsUtils.isWindows2003Server()) {
			// ERROR severity signals the mismatch, with the plugin id, code -1 and no exception.
			result = new Status(IStatus.ERROR, "com.ibm.rational.check.os.messages", -1, 
					           Messages.IsWindows2003Server_Error, null);
		}

		return result;
	}

	
}

/*
 * Returns the shared OK status when OsUtils.isWindows2000 is true, and otherwise returns a new
 * error status holding Messages.IsWindows2000_Error.
 */
package com.ibm.imcc.check.os;

import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.imcc.check.os.utils.OsUtils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * ISelectionExpression for Microsoft Windows 2000
 * 
 */
public class IsWindows2000 implements ISelectionExpression {

	/* (non-Javadoc)
	 * @see com.ibm.cic.common.core.model.ISelectionExpression#evaluate(com.ibm.cic.common.core.model.ISelectionExpression.EvaluationContext)
	 */
	public IStatus evaluate(EvaluationContext evaluationContext) {

		IStatus result = Status.OK_STATUS;

		if (!OsUtils.isWindows2000()) {
			// ERROR severity marks the failed match; the plugin id, code -1 and null exception are
			// constant.
			result = new Status(IStatus.ERROR, "com.ibm.rational.check.os.messages", -1, 
					           Messages.IsWindows2000_Error, null);
		}

		return result;
	}

	
}

/*
 * Returns OK when OsUtils.isWindows2008Server is true, and otherwise returns an error status with
 * a null message, unlike IsWindows2008Server, which attaches text.
 */
package com.ibm.imcc.check.os;

import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.imcc.check.os.utils.OsUtils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * ISelectionExpression for Microsoft Windows 2008 Server
 * 
 * Use when no message wanted.
 * 
 */
public class IsWindows2008ServerNoMessage implements ISelectionExpression {

	/* (non-Javadoc)
	 * @see com.ibm.cic.common.core.model.ISelectionExpression#evaluate(com.ibm.cic.common.core.model.ISelectionExpression.EvaluationContext)
	 */
	public IStatus evaluate(EvaluationContext evaluationContext) {

		IStatus result = Status.OK_STATUS;

		if (!OsUtils.isWindows2008Server()) {
			// The null message is the only difference from IsWindows2008Server; the severity,
			// plugin id and code -1 are shared.
			result = new Status(IStatus.ERROR, "com.ibm.rational.check.os.messages", -1, 
					           null, null);
		}

		return result;
	}

	
}

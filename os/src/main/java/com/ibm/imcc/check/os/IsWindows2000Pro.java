/*
 * Returns OK when OsUtils.isWindows2000Professional is true, and otherwise returns an error status
 * carrying Messages.IsWindows2000Pro_Error.
 */
package com.ibm.imcc.check.os;

import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.imcc.check.os.utils.OsUtils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * ISelectionExpression for Microsoft Windows 2000 Professional
 * 
 */
public class IsWindows2000Pro implements ISelectionExpression {

	/* (non-Javadoc)
	 * @see com.ibm.cic.common.core.model.ISelectionExpression#evaluate(com.ibm.cic.common.core.model.ISelectionExpression.EvaluationContext)
	 */
	public IStatus evaluate(EvaluationContext evaluationContext) {

		IStatus result = Status.OK_STATUS;

		if (!OsUtils.isWindows2000Professional()) {
			// The message key uses the short Pro name, while the check it reports on is
			// isWindows2000Professional.
			result = new Status(IStatus.ERROR, "com.ibm.rational.check.os.messages", -1, 
					           Messages.IsWindows2000Pro_Error, null);
		}

		return result;
	}

	
}

/*
 * Returns the shared OK status when OsUtils.isWindows2008ServerR2 is true, and otherwise returns
 * an error status carrying Messages.IsWindows2008ServerR2_Error.
 */
package com.ibm.imcc.check.os;

import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.imcc.check.os.utils.OsUtils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * ISelectionExpression for Microsoft Windows 2008 Server R2 
 */
public class IsWindows2008ServerR2 implements ISelectionExpression {

	/* (non-Javadoc)
	 * @see com.ibm.cic.common.core.model.ISelectionExpression#evaluate(com.ibm.cic.common.core.model.ISelectionExpression.EvaluationContext)
	 */
	public IStatus evaluate(EvaluationContext evaluationContext) {

		IStatus result = Status.OK_STATUS;

		if (!OsUtils.isWindows2008ServerR2()) {
			// ERROR severity marks the mismatch, with the plugin id, code -1 and no exception
			// alongside the message.
			result = new Status(IStatus.ERROR, "com.ibm.rational.check.os.messages", -1, 
					           Messages.IsWindows2008ServerR2_Error, null);
		}

		return result;
	}

	
}

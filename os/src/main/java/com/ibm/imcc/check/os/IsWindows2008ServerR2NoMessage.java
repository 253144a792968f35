/*
 * Returns OK when OsUtils.isWindows2008ServerR2 is true, and otherwise returns an error status
 * whose message argument is null.
 */
package com.ibm.imcc.check.os;

import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.imcc.check.os.utils.OsUtils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * ISelectionExpression for Microsoft Windows 2008 Server R2
 * Use when no message wanted.
 * 
 */
public class IsWindows2008ServerR2NoMessage implements ISelectionExpression {

	/* (non-Javadoc)
	 * @see com.ibm.cic.common.core.model.ISelectionExpression#evaluate(com.ibm.cic.common.core.model.ISelectionExpression.EvaluationContext)
	 */
	public IStatus evaluate(EvaluationContext evaluationContext) {

		IStatus result = Status.OK_STATUS;

		if (!OsUtils.isWindows2008ServerR2()) {
			// Apart from the null message, this status matches the one IsWindows2008ServerR2
			// builds: ERROR, the same plugin id, code -1.
			result = new Status(IStatus.ERROR, "com.ibm.rational.check.os.messages", -1, 
					           null, null);
		}

		return result;
	}

	
}

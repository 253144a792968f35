/*
 * Returns the shared OK status when OsUtils.isSolaris9_Sparc is true, and otherwise returns a new
 * error status holding Messages.IsSolaris9_Sparc_Error.
 */
package com.ibm.imcc.check.os;

import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.imcc.check.os.utils.OsUtils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * ISelectionExpression for Solaris 9 (for Sparc)
 * 
 */
public class IsSolaris9_Sparc implements ISelectionExpression {

	/* (non-Javadoc)
	 * @see com.ibm.cic.common.core.model.ISelectionExpression#evaluate(com.ibm.cic.common.core.model.ISelectionExpression.EvaluationContext)
	 */
	public IStatus evaluate(EvaluationContext evaluationContext) {

		IStatus result = Status.OK_STATUS;

		if (!OsUtils.isSolaris9_Sparc()) {
			// A mismatch is reported through ERROR severity, with the plugin id, code -1 and no
			// exception.
			result = new Status(IStatus.ERROR, "com.ibm.rational.check.os.messages", -1, 
					           Messages.IsSolaris9_Sparc_Error, null);
		}

		return result;
	}

	
}

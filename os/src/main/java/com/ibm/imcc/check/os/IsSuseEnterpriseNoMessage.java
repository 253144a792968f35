/*
 * Returns OK when OsUtils.isSuseEnterprise is true, and otherwise returns an error status that
 * carries no message text.
 */
package com.ibm.imcc.check.os;

import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.imcc.check.os.utils.OsUtils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * ISelectionExpression for Suse Enterprise
 * 
 * Use when no message wanted.
 * 
 */
public class IsSuseEnterpriseNoMessage implements ISelectionExpression {

	/* (non-Javadoc)
	 * @see com.ibm.cic.common.core.model.ISelectionExpression#evaluate(com.ibm.cic.common.core.model.ISelectionExpression.EvaluationContext)
	 */
	public IStatus evaluate(EvaluationContext evaluationContext) {

		// The OK status is returned unchanged whenever the check passes.
		IStatus result = Status.OK_STATUS;

		if (!OsUtils.isSuseEnterprise()) {
			// The message argument is null by design here; only the ERROR severity tells the
			// caller the check failed.
			result = new Status(IStatus.ERROR, "com.ibm.rational.check.os.messages", -1, 
					           null, null);
		}

		return result;
	}

	
}

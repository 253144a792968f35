/*
 * Selection expression gating on a single OsUtils predicate, ignoring the evaluation context.
 */
package com.ibm.imcc.check.os;

import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.imcc.check.os.utils.OsUtils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class isHPUX_11_PA implements ISelectionExpression {

	@Override
	public IStatus evaluate(EvaluationContext evaluationContext) {

		IStatus status = Status.OK_STATUS;

		// A false result from isHPUX_11_PA gives ERROR code -1 with Messages.IsHPUX_11_PA_Error;
		// true keeps the shared OK status.
		if (!OsUtils.isHPUX_11_PA())
			status = new Status(IStatus.ERROR, "com.ibm.rational.check.os.messages", -1, Messages.IsHPUX_11_PA_Error,
					null); //$NON-NLS-1$

		return status;
	}

}

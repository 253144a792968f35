/*
 * Passes only when OsUtils.isWindowsVista() is true; on failure it returns ERROR code -1 with a
 * null message and no exception, so no explanation is attached.
 */
package com.ibm.imcc.check.os;

import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.imcc.check.os.utils.OsUtils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class IsWindowsVistaNoMessage implements ISelectionExpression {

	@Override
	public IStatus evaluate(EvaluationContext evaluationContext) {

		IStatus status = Status.OK_STATUS;

		if (!OsUtils.isWindowsVista())
			status = new Status(IStatus.ERROR, "com.ibm.rational.check.os.messages", -1, null, null); //$NON-NLS-1$

		return status;
	}

}

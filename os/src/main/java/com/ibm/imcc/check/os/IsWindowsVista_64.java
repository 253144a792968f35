/*
 * Passes a selection only when OsUtils reports both Windows Vista and a 64-bit OS; the evaluation
 * context plays no part.
 */
package com.ibm.imcc.check.os;

import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.imcc.check.os.utils.OsUtils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class IsWindowsVista_64 implements ISelectionExpression {

	@Override
	public IStatus evaluate(EvaluationContext evaluationContext) {

		IStatus status = Status.OK_STATUS;

		// 32-bit Vista or any non-Vista system yields ERROR code -1 with
		// Messages.IsWindowsVista_64_Error.
		if (!OsUtils.isWindowsVista() || !OsUtils.is64BitOs())
			status = new Status(IStatus.ERROR, "com.ibm.rational.check.os.messages", -1,
					Messages.IsWindowsVista_64_Error, null); //$NON-NLS-1$

		return status;
	}

}

/*
 * Passes a selection only when OsUtils reports Windows XP and not a 64-bit OS, ignoring the
 * evaluation context.
 */
package com.ibm.imcc.check.os;

import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.imcc.check.os.utils.OsUtils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class IsWindowsXP_32 implements ISelectionExpression {

	@Override
	public IStatus evaluate(EvaluationContext evaluationContext) {

		IStatus status = Status.OK_STATUS;

		// 64-bit XP fails here too, giving ERROR code -1 with Messages.IsWindowsXP_32_Error.
		if (!OsUtils.isWindowsXP() || OsUtils.is64BitOs())
			status = new Status(IStatus.ERROR, "com.ibm.rational.check.os.messages", -1, Messages.IsWindowsXP_32_Error, //$NON-NLS-1$
					null);

		return status;
	}

}

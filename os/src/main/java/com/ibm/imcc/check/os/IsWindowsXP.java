/*
 * Returns Status.OK_STATUS when OsUtils.isWindowsXP() is true whatever the architecture, else an
 * ERROR status with code -1.
 */
package com.ibm.imcc.check.os;

import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.imcc.check.os.utils.OsUtils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class IsWindowsXP implements ISelectionExpression {

	@Override
	public IStatus evaluate(EvaluationContext evaluationContext) {
		IStatus status = Status.OK_STATUS;
		// The failure message is Messages.IsWindowsXP_Error, with no exception attached.
		if (!OsUtils.isWindowsXP())
			status = new Status(IStatus.ERROR, "com.ibm.rational.check.os.messages", -1, Messages.IsWindowsXP_Error, //$NON-NLS-1$
					null);
		return status;
	}

}

/*
 * Returns the shared OK status when OsUtils.isWindowsVista() is true, whatever the architecture,
 * and otherwise an ERROR status.
 */
package com.ibm.imcc.check.os;

import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.imcc.check.os.utils.OsUtils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class IsWindowsVista implements ISelectionExpression {

	@Override
	public IStatus evaluate(EvaluationContext evaluationContext) {

		IStatus status = Status.OK_STATUS;

		// The error uses code -1 and the text loaded into Messages.IsWindowsVista_Error, with no
		// exception attached.
		if (!OsUtils.isWindowsVista())
			status = new Status(IStatus.ERROR, "com.ibm.rational.check.os.messages", -1, Messages.IsWindowsVista_Error, null); //$NON-NLS-1$

		return status;
	}

}

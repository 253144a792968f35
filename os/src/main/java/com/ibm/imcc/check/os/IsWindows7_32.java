/*
 * Gates a selection on OsUtils reporting Windows 7 and not a 64-bit OS; the evaluation context is
 * ignored.
 */
package com.ibm.imcc.check.os;

import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.imcc.check.os.utils.OsUtils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class IsWindows7_32 implements ISelectionExpression {

	@Override
	public IStatus evaluate(EvaluationContext evaluationContext) {

		IStatus status = Status.OK_STATUS;

		// Either failed condition yields ERROR code -1 with Messages.IsWindows7_32_Error; the
		// plugin id string equals Messages.BUNDLE_NAME.
		if (!OsUtils.isWindows7() || OsUtils.is64BitOs())
			status = new Status(IStatus.ERROR, "com.ibm.rational.check.os.messages", -1, Messages.IsWindows7_32_Error, null); //$NON-NLS-1$

		return status;
	}

}

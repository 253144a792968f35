/*
 * Rejects the matching platform instead of accepting it: it returns an ERROR status with no
 * message only when OsUtils.isLinux() and OsUtils.isArch390() are both true, and OK otherwise.
 */
package com.ibm.imcc.check.os;

import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.imcc.check.os.utils.OsUtils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class IsLinux390 implements ISelectionExpression{
	public IStatus evaluate(EvaluationContext context) {
		IStatus return_value = Status.OK_STATUS;

		if (OsUtils.isLinux() && OsUtils.isArch390())
			return_value = new Status( IStatus.ERROR, "com.ibm.rational.check.os.messages", -1,
				    null, null);		
		
		return return_value;
	}
}

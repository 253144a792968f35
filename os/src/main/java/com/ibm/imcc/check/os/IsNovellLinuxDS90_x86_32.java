/*
 * Always returns Status.OK_STATUS without performing any OsUtils check or reading the context, so
 * it never fails.
 */
package com.ibm.imcc.check.os;

import com.ibm.cic.common.core.model.ISelectionExpression;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class IsNovellLinuxDS90_x86_32 implements ISelectionExpression {

	public IStatus evaluate(EvaluationContext context) {
		IStatus return_value = Status.OK_STATUS;
		
		return return_value;
	}
}

/*
 * Stand-in for the installer host, which can't be had here: the type its platform checks
 * implement, with only what the checks use.
 */
package com.ibm.cic.common.core.model;

import org.eclipse.core.runtime.IStatus;

public interface ISelectionExpression {

	/**
	 * What the installer knows when it evaluates a check. The checks read nothing from it.
	 */
	public static class EvaluationContext {
	}

	public IStatus evaluate(EvaluationContext context);
}

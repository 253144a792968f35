/*
 * Passes only when OsUtils.IsRHEL50AS_ES_x86() and OsUtils.is64BitOs() are both true, the reverse
 * of the 32-bit checks; otherwise it returns an ERROR with Messages.IsRHEL50AS_ES_x86_64_Error.
 */
package com.ibm.imcc.check.os;

import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.imcc.check.os.utils.OsUtils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class IsRHEL50AS_ES_x86_64 implements ISelectionExpression
{
	 
	public IStatus evaluate(EvaluationContext context) {
		IStatus return_value = Status.OK_STATUS;
		
		if (!OsUtils.IsRHEL50AS_ES_x86() || !OsUtils.is64BitOs())
			return_value = new Status( IStatus.ERROR, "com.ibm.rational.check.os.messages", -1,
				    Messages.IsRHEL50AS_ES_x86_64_Error, null);	
		
		return return_value;
	}
}

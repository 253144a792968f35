/*
 * Passes only when OsUtils.IsRHEL50_x86() is true and OsUtils.is64BitOs() is false; if either
 * condition fails, it returns an ERROR with Messages.IsRHEL50_x86_32_Error.
 */
package com.ibm.imcc.check.os;

import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.imcc.check.os.utils.OsUtils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class IsRHEL50_x86_32 implements ISelectionExpression
{
	public IStatus evaluate(EvaluationContext context) 
	{
		IStatus return_value = Status.OK_STATUS;
		
		if (!OsUtils.IsRHEL50_x86() || OsUtils.is64BitOs())
			return_value = new Status( IStatus.ERROR, "com.ibm.rational.check.os.messages", -1,
				    Messages.IsRHEL50_x86_32_Error, null);	
		
		return return_value;
	}
}

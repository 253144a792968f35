/*
 * Passes only when OsUtils.IsSLES100() and OsUtils.isArchPpc() are both true; if either is false,
 * it returns an ERROR with Messages.IsSLES100ES_Power_Error.
 */
package com.ibm.imcc.check.os;

import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.imcc.check.os.utils.OsUtils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class IsSLES100ES_Power implements ISelectionExpression{
	 
	public IStatus evaluate(EvaluationContext context) {
		IStatus return_value = Status.OK_STATUS;
		
		if (!OsUtils.IsSLES100() || !OsUtils.isArchPpc())
			return_value = new Status( IStatus.ERROR, "com.ibm.rational.check.os.messages", -1,
				    Messages.IsSLES100ES_Power_Error, null);		
		
		return return_value;
	}
}

/*
 * Returns Status.OK_STATUS when OsUtils.isRedHat() is true; otherwise it returns an ERROR status
 * with a null message and no exception.
 */
package com.ibm.imcc.check.os;

import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.imcc.check.os.utils.OsUtils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class IsRedhatNoMessage implements ISelectionExpression {

	public IStatus evaluate(EvaluationContext context) {
		IStatus return_value = Status.OK_STATUS;	
		
		if (!OsUtils.isRedHat())
			return_value = new Status( IStatus.ERROR, "com.ibm.rational.check.os.messages", -1,
				    null, null);
		return return_value;
	}
}

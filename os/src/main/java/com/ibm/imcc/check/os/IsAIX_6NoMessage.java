/*
 * Applies the same OsUtils.isAIX_6() test as IsAIX_6, but on failure it returns an ERROR status
 * with a null message rather than Messages.IsAIX_6_Error.
 */
package com.ibm.imcc.check.os;

import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.imcc.check.os.utils.OsUtils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class IsAIX_6NoMessage implements ISelectionExpression {
	 
	  public IStatus evaluate(EvaluationContext context) 
	  {
	    IStatus return_value = Status.OK_STATUS;
	    
	    if (!OsUtils.isAIX_6())
	      return_value = new Status( IStatus.ERROR, "com.ibm.rational.check.os.messages", -1,
                                   null, null);
	    
	    return return_value;
	  }
	}

/*
 * Passes only when OsUtils.isAIX_61() is true; a failure reuses Messages.IsAIX_6_Error, so it
 * reports the same text as the IsAIX_6 check even though the test differs.
 */
package com.ibm.imcc.check.os;

import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.imcc.check.os.utils.OsUtils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class IsAIX_61 implements ISelectionExpression { 
  public IStatus evaluate(EvaluationContext context) 
  {
    IStatus return_value = Status.OK_STATUS;
    
    if (!OsUtils.isAIX_61())
      return_value = new Status( IStatus.ERROR, "com.ibm.rational.check.os.messages", -1,
                                 Messages.IsAIX_6_Error, null);
    
    return return_value;
  }
}

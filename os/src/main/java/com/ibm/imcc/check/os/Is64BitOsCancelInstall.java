/*
 * Returns OK when OsUtils.is64BitOs() is true; otherwise it returns a CANCEL-severity status
 * rather than an ERROR, with Messages.IsSolarisx86_32Bit_noCMServer_Warning as its plugin id and a
 * null message.
 */
package com.ibm.imcc.check.os;

import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.imcc.check.os.utils.OsUtils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class Is64BitOsCancelInstall implements ISelectionExpression 
{
	public IStatus evaluate(EvaluationContext context) 
	{
		IStatus return_value = Status.OK_STATUS;

		if( !OsUtils.is64BitOs() )
		{
			return_value = new Status( IStatus.CANCEL, Messages.IsSolarisx86_32Bit_noCMServer_Warning, -1, null, null);
		}
		return return_value;
	}
}

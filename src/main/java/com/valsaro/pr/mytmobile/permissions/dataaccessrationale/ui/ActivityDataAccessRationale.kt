/*
 * Hosts the data-access rationale screen as a thin shell around its layout. On creation it
 * registers the dataAccessRationaleModule Koin definitions, then inflates the view binding and
 * sets its root as the content view. On destruction it unregisters the same module, so the
 * definitions live only as long as this activity.
 */
package com.valsaro.pr.mytmobile.permissions.dataaccessrationale.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.databinding.ActivityDataAccessRationaleBinding
import com.valsaro.pr.mytmobile.permissions.dataaccessrationale.di.dataAccessRationaleModule
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules

class ActivityDataAccessRationale : AppCompatActivity() {

  private lateinit var binding: ActivityDataAccessRationaleBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    TmoLog.d("<Permissions> Activity onCreate")
    // The module is loaded before inflation so anything the layout creates during inflation can
    // resolve this module's definitions from Koin.
    loadKoinModules(dataAccessRationaleModule)
    binding = ActivityDataAccessRationaleBinding.inflate(layoutInflater).apply {
      setContentView(this.root)
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    unloadKoinModules(dataAccessRationaleModule)
    TmoLog.d("<Permissions> Activity onDestroy")
  }
}

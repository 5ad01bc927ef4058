package com.valsaro.pr.mytmobile.profile.ui.web

import com.valsaro.pr.mytmobile.home.webcontent.WebContentFragment

/**
 * Web page of the profile flow: shows the "cta" argument that ProfileBaseFragment.showWebPage
 * hands on, as [WebContentFragment] does.
 */
class ProfileWebFragment : WebContentFragment()

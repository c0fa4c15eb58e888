package com.fenvoro.app.ui.business

package com.cysanix.ecb.ui

import androidx.appcompat.app.AppCompatActivity

/**
 * The old screens' activity base (missing from the tree), written from OnboardingActivity, which uses only what
 * AppCompatActivity gives.
 */
abstract class BaseActivity : AppCompatActivity()

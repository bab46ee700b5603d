package solvotor.pro.activity.ui.components

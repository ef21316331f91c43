package net.braberia.photo
